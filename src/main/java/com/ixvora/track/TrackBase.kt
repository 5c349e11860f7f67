/*
 * Empty abstract base with no members, which AdditionTrack extends.
 */
package com.ixvora.track

abstract class TrackBase
