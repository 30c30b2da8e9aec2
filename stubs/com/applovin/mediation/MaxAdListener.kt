// Stand-in for AppLovin MAX's ad listener (the AppLovin SDK is not on the build), which the app's
// merged log helpers print.
package com.applovin.mediation

interface MaxAdListener
