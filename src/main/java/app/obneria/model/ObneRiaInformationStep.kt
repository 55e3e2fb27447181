/*
 * A title with an ordered list of ObneRiaStep entries; toString labels it InformationStepFWConfig.
 */
package app.obneria.model

data class ObneRiaInformationStep(val title: String, val step: List<ObneRiaStep>) {
    override fun toString(): String =
        "InformationStepFWConfig(title=$title, step=$step)"
}
