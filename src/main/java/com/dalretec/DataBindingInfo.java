/*
 * Holds no members.
 */
package com.dalretec;

public class DataBindingInfo {
}
