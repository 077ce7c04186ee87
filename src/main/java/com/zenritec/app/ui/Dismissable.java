/*
 * Interface with one dismiss() callback; implementations decide what dismissing does.
 */
package com.zenritec.app.ui;

public interface Dismissable
{
    void dismiss();
}
