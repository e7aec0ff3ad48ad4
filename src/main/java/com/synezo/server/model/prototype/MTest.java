/*
 * Maps a usability test of a prototype to table test, adding to what MPublication maps the test
 * tool type and two scripts.
 */
package com.synezo.server.model.prototype;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * A prototype version published for a usability test with a test tool.
 */
@Entity
@Table(name = "test")
public class MTest extends MPublication implements Serializable {

	private static final long serialVersionUID = -7427734104580937710L;

	private TestToolType type;
	private String script;
	private String script2;

	/**
	 * Stored as the constant's name, not its ordinal, so reordering TestToolType constants is
	 * harmless but renaming one leaves existing rows unreadable.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "type")
	public TestToolType getType() {
		return type;
	}

	public void setType(TestToolType type) {
		this.type = type;
	}

	/**
	 * Hibernate's text type keeps the script free of a varchar length limit; script2 is mapped the
	 * same way.
	 */
	@Column(name = "script")
	@Type(type = "text")
	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	@Column(name = "script2")
	@Type(type = "text")
	public String getScript2() {
		return script2;
	}

	public void setScript2(String script2) {
		this.script2 = script2;
	}
}
