/*
 * Ten public, untyped slot fields, slot1 to slot10, that make up a SlotContainer; the class has no
 * behaviour.
 */
package com.zenritec.app.ui;

public final class DataSourceFactory implements SlotContainer {
    public Object slot1;
    public Object slot2;
    public Object slot3;
    public Object slot4;
    public Object slot5;
    public Object slot6;
    public Object slot7;
    public Object slot8;
    public Object slot9;
    public Object slot10;
}
