// Stand-in for the mediation SDK's placeholder network class (not served by any registry): the
// network class an adapter reports when it names none.
package com.cleversolutions.internal.mediation

class StubNetwork
