/*
 * Three section kinds; TalkerConfig starts with all three enabled.
 */
package com.bradero.main;

public enum Section {
  SECTION_ACTIONS,
  SECTION_CONDITIONS,
  SECTION_TRIGGERS
}
