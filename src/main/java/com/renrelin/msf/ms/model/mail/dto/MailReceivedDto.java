package com.renrelin.msf.ms.model.mail.dto;

/**
 * Payload of MailReceivedEvent; the code here reads none of its members.
 */
public class MailReceivedDto {
}
