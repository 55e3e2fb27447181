/*
 * Computes a stepper width from the "props" section of a JSON config, either absolute or as a
 * percentage of the modal width, and keeps it in a field. It then applies that width, the props
 * and an alignment to the IndicatorView found in the given view.
 */
package io.evdezo.userjourney.prompts.Components;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import io.evdezo.R;
import io.evdezo.core.json.CoreJSONException;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.userjourney.prompts.IndicatorView;

public class StepperCreator {

    /**
     * Width from the last initializeStepper call, 0 until then or when no width is configured.
     */
    public int stepperWidth;

    public boolean initializeStepper(View view, CoreJSONObject stepsConfig, int modalWidth){
        CoreJSONObject styleProps = stepsConfig.optJSONObject("props");

        if (styleProps != null && styleProps.has("width") ) {
            CoreJSONObject widthProps = null;
            try {
                widthProps = styleProps.getJSONObject("width");
            } catch (CoreJSONException e) {
                e.printStackTrace();
            }

            // A failed "width" lookup leaves widthProps null, so the width falls back to 0.
            int stepperWidth = widthProps != null ? widthProps.optInt("value", 0) : 0;

            if(stepperWidth != 0) {
                String unit = widthProps.optString("unit", "");
                // A percentage width is relative to the modal width
                if ("%".equals(unit)) {
                    // Multiplying before dividing keeps integer precision, e.g. modal 400 and
                    // value 33 gives 13200 / 100 = 132.
                    stepperWidth = modalWidth * stepperWidth / 100;
                }
                Log.e("StepperWidth", "" + stepperWidth);
            }

            this.stepperWidth = stepperWidth;
        }else{
            this.stepperWidth = 0;
        }

        IndicatorView indicator = view.findViewById(R.id.stepper);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // This reads the field, since the local width exists only inside the branch above.
        params.width = stepperWidth;
        indicator.setLayoutParams(params);
        indicator.setStepProps(styleProps != null ? styleProps : new CoreJSONObject(), stepperWidth);
        String align = styleProps != null ? styleProps.optString("align") : "";
        // Any align value other than "left" or "right", including a missing one, centers the
        // indicator.
        indicator.setGravity("left".equals(align) ? Gravity.LEFT : "right".equals(align) ? Gravity.RIGHT : Gravity.CENTER);

        return true;
    }

    public StepperCreator(Context context) {}

    public int getStepperWidth(){
        return stepperWidth;
    }
}
