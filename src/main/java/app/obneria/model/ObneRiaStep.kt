/*
 * A named step with its description; toString labels it StepFWConfig.
 */
package app.obneria.model

data class ObneRiaStep(val name: String, val description: String) {
    override fun toString(): String =
        "StepFWConfig(name=$name, description=$description)"
}
