// Stand-in for com.moengage.inapp.model.InAppData (MoEngage SDK, not served): the in-app message shown.
package com.moengage.inapp.model;

public class InAppData {
}
