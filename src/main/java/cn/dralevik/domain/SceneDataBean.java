/*
 * Adds no state to Data; the constructor only calls super().
 */
package cn.dralevik.domain;

public class SceneDataBean extends Data {
	
	public SceneDataBean() {
		super();
	}

}
