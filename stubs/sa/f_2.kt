// Stand-in for an R8-named reactive emitter that the first commit's merged AppLovin callbacks hand
// triggers to (no served library has it).
package sa

class f_2
