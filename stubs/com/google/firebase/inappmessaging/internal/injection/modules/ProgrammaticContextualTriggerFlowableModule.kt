// Stand-in for Firebase In-App Messaging's trigger module (not served): a trigger goes nowhere.
package com.google.firebase.inappmessaging.internal.injection.modules

class ProgrammaticContextualTriggerFlowableModule {
    companion object {
        @JvmStatic
        fun b(emitter: sa.f_2?, trigger: String?) {}
    }
}
