/* Stand-in for the old Baidu map SDK (not obtainable): a suggestion answer; the app reads nothing from it. */
package com.baidu.mapapi;

public class MKSuggestionResult {
}
