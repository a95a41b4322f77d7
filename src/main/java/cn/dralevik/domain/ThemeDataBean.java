/*
 * Adds no state of its own to Data; construction only runs super().
 */
package cn.dralevik.domain;

public class ThemeDataBean extends Data {

	public ThemeDataBean() {
		super();
	}

}
