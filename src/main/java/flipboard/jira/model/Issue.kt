/*
 * Top-level issue body whose data all sits under a fields object.
 */
package flipboard.jira.model

import unnamed.BaseModel

class Issue(val fields: IssueFields) : BaseModel()
