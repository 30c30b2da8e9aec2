// Stand-in for the mediation SDK's privacy-settings interface under the R8 name that the first
// commit's kotlin/jvm/internal Helpers implements (not in the first commit's mediation files).
package com.cleversolutions.ads.mediation

interface k_2
