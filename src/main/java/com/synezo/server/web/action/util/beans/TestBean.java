/*
 * Copies a test's tool type and two scripts from an MTest model into bean properties. Unlike the
 * other beans here it has no JAXB annotations and no no-argument constructor.
 */
package com.synezo.server.web.action.util.beans;

import com.synezo.server.model.prototype.MTest;
import com.synezo.server.model.prototype.TestToolType;

public class TestBean extends BaseBean {

	private static final long serialVersionUID = 7989022821514569101L;

	private TestToolType tool;
	
	private String script;
	
	private String script2;
	
	public TestBean(MTest testPublication) {
		// A null model is accepted and leaves tool, script and script2 all null.
		if (testPublication != null) {
			this.tool = testPublication.getType();
			this.script = testPublication.getScript();
			this.script2 = testPublication.getScript2();
		}
	}

	public void setTool(TestToolType tool) {
		this.tool = tool;
	}

	public TestToolType getTool() {
		return tool;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getScript() {
		return script;
	}

	public void setScript2(String script2) {
		this.script2 = script2;
	}

	public String getScript2() {
		return script2;
	}
	
	
}
