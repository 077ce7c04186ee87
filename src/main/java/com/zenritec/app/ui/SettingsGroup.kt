/*
 * Experimental marker group nesting four empty level interfaces without members.
 */
package com.zenritec.app.ui

@Experimental
public interface SettingsGroup : GroupMarker {

    public interface LevelA

    public interface LevelB

    public interface LevelC

    public interface LevelD
}
