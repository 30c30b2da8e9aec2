// Stand-in for an R8-named myTarget handler that the app's merged callback class calls (the SDK is
// not served): it is handed an item and its text.
package h7

import com.my.target.o3_2

interface a_2 {
    fun a(item: o3_2?, text: String?)
}
