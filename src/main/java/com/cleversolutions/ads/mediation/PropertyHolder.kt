/*
 * Declares an empty marker interface in the mediation package.
 */
package com.cleversolutions.ads.mediation

interface PropertyHolder
