// Stand-in for DivKit's div view facade (DivKit is not served).
package com.yandex.div.core

interface DivViewFacade
