/*
 * Has no members, so implementing it adds a type and no behaviour.
 */
package com.zenritec.app.ui

interface Marker18
