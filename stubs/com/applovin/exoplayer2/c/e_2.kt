// Stand-in for an R8-named AppLovin player event (the name is in no served AppLovin build).
package com.applovin.exoplayer2.c

class e_2
