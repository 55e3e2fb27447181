// Stand-in for com.ralravel.interfaces.ScreenStateHandler (the bundled campaign SDK's missing half): told when the screen turns off or on.
package com.ralravel.interfaces;

public interface ScreenStateHandler {
    void onScreenOff();

    void onScreenOn();
}
