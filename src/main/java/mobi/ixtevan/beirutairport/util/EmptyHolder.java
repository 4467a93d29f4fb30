/*
 * Holds no state; its only member is a no-argument constructor calling Object's.
 */
package mobi.ixtevan.beirutairport.util;

public class EmptyHolder{

	public EmptyHolder() {
		super();
	}
	
}
