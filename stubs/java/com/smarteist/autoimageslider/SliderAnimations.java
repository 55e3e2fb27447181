// Stand-in for com.smarteist.autoimageslider.SliderAnimations (image slider, not served): the page
// transitions its callers name.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /** Pages slide in and out without any further effect. */
    SIMPLETRANSFORMATION
}
