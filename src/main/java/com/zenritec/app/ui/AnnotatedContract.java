/*
 * Empty interface that carries three annotations and declares no members.
 */
package com.zenritec.app.ui;

@ContractQualifier
@ContractScope
@ContractBinding
interface AnnotatedContract {
}
