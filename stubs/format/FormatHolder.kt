// Stand-in for a player's format holder (no served library has it under this name) that the
// first commit's kotlin/jvm/internal Helpers reads data with.
package format

class FormatHolder
