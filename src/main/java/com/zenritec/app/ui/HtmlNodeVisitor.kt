/*
 * Declares a visitor type that adds nothing beyond DataSource.
 */
package com.zenritec.app.ui

interface HtmlNodeVisitor<T> : DataSource<T> {

}
