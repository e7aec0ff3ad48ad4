/*
 * Names the test tools a prototype can use, each tied to a fixed integer code, and converts
 * between codes, constants and a lookup key.
 */
package com.synezo.server.model.prototype;

public enum TestToolType{

		NONE(0),
		GOOGLE_ANALYTICS(8),
		USERZOOM(2),
		CLICKTALE(3),
		KEYNOTE(1),
		CRAZY_EGG(6),
		USERFLY(5),
		CLIXPY(4),
		USABILITY_TEST(7),
		LOOP11(9),
		USERTESTING(10),
		OTHER(11),
		VALIDATELY(12);
		
		private final int tool;
		
		private TestToolType(int tool){
			this.tool=tool;
		}
		
		public int getTool(){
			return this.tool;
		}
		
		/**
		 * Enum constants have no toString override here, so the key is the constant name, e.g.
		 * LOOP11 yields "tool.LOOP11".
		 */
		public String key(){
			return "tool." + this.toString();
		}
		
		/**
		 * Matches on the code given to each constructor, not on declaration order, so 8 returns
		 * GOOGLE_ANALYTICS although it is declared second; any code outside 0 to 12 falls through
		 * to null, so callers must check the result.
		 */
		public static TestToolType getObject(int index){
			switch(index){
			case 0:
				return TestToolType.NONE;
			case 1:
				return TestToolType.KEYNOTE;
			case 2:
				return TestToolType.USERZOOM;
			case 3:
				return TestToolType.CLICKTALE;
			case 4: 
				return TestToolType.CLIXPY;
			case 5:
				return TestToolType.USERFLY;
			case 6:
				return TestToolType.CRAZY_EGG;
			case 7:
				return TestToolType.USABILITY_TEST;
			case 8:
				return TestToolType.GOOGLE_ANALYTICS;
			case 9: 
				return TestToolType.LOOP11;
			case 10: 
				return TestToolType.USERTESTING;
			case 11: 
				return TestToolType.OTHER;
			case 12:
				return TestToolType.VALIDATELY;
			}
			return null;
		}
}
