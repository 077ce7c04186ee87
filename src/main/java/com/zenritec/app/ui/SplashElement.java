/*
 * Six named splash elements; the constants carry no fields or behaviour.
 */
package com.zenritec.app.ui;

public enum SplashElement {
    DarkPixel,
    LightPixel,
    Background,
    Logo,
    VersionEye,
    TimingLine;

    private SplashElement() {
    }

}
