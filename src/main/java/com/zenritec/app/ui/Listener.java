package com.zenritec.app.ui;

public interface Listener {
}
