/*
 * Holds the fixed value sets that prompts use: lifecycle states, image, label and input slots, and
 * spotlight pointer kinds.
 */
package io.evdezo.userjourney.prompts;

public class PromptEnums {
    public enum PromptLifecycleState {
        INIT, UPDATE
    }

    public enum ImageType {
        img1, img3, imgHcardLeft, imgHcardRight, bgImage
    }

    @SuppressWarnings("SpellCheckingInspection")
    public enum LabelType {
        label0, label1, label2, label3, npsInputLabel, label4, label5, label6
    }

    public enum PromptInputType {
        input1, input2
    }

    public enum SpotlightPointerType {
        /**
         * Each pointer kind carries a lowercase string in value, apart from its constant name.
         */
        ARROW("arrow"),
        CIRCLE("circle");
        public final String value;

        SpotlightPointerType(final String text) {
            this.value = text;
        }
    }
}
