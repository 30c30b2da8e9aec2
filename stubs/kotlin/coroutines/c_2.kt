// Stand-in for an R8-named continuation type that the first commit's kotlin/jvm/internal Helpers
// keeps an empty array of (no served library has it).
package kotlin.coroutines

interface c_2<T>
