// Stand-in for an SDK's initialisation state (no served library has it under this name) that the
// first commit's MiscHelpers sets.
package measurement

class MeasurementState {
    @JvmField var activated = false
}
