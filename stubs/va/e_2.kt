// Stand-in for an R8-named callback interface that the app's merged callback class implements (no
// served library has it).
package va

interface e_2
