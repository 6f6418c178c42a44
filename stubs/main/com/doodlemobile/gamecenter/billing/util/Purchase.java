// Stand-in for the Doodle Mobile in-app billing purchase record.
package com.doodlemobile.gamecenter.billing.util;

public class Purchase {
}
