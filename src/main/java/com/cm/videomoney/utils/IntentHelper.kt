/*
 * Declares an empty class with no members or behaviour.
 */
package com.cm.videomoney.utils

class IntentHelper
