// Stand-in for R8-named load event parts of a player (no served library has them) that the app's
// merged helpers take in their constructors.
package t3

class d_2

class e_2
