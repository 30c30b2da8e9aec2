// Stand-in for an R8-named Yandex Mobile Ads part (the SDK is not served).
package h9

class b_2
