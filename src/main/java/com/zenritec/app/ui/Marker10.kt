/*
 * Member-less interface: implementing it adds a type but no behaviour.
 */
package com.zenritec.app.ui

interface Marker10
