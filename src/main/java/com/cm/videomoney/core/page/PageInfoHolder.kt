/*
 * Marker interface that AppCore maps to PageInfo as its implementation.
 */
package com.cm.videomoney.core.page

import cm.lib.core.`in`.InterfaceMark

interface PageInfoHolder : InterfaceMark
