/*
 * Builds a new ScreenViewModels.Model each time it is invoked with an initializer scope.
 */
package com.zenritec.app.ui

object ViewModelFactoryInitializer : (InitializerScope) -> Any {

    override fun invoke(scope: InitializerScope): Any = ScreenViewModels.Model()
}
