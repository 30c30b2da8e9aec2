// Stand-in for the myTarget ad SDK's request type (the SDK is not served).
package p7

class c_2
