/*
 * Groups ten lists of NameValue entries; each defaults to an empty list, so any list omitted at
 * construction reads as empty rather than null.
 */
package com.renralio

data class Infos(
    val job_cat: List<NameValue> = emptyList(),
    val q_template: List<NameValue> = emptyList(),
    val links: List<NameValue> = emptyList(),
    val cont_type: List<NameValue> = emptyList(),
    val pay_period: List<NameValue> = emptyList(),
    val candidate_experience: List<NameValue> = emptyList(),
    val pay_currency: List<NameValue> = emptyList(),
    val candidate_graduation: List<NameValue> = emptyList(),
    val languages: List<NameValue> = emptyList(),
    val chat_templates: List<NameValue> = emptyList(),
)
