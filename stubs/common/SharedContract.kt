// Stand-in for a contract interface that the first commit's kotlin/jvm/internal Helpers
// implements (no served library has it).
package common

interface SharedContract
