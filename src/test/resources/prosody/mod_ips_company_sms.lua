-- Stands in for the company chat server's company-number SMS chats on the conference component: company_channel_create
-- (ips:xmpp:channel:1) makes a members-only channel (a MUC room of this component) owned by the user, for the phone
-- named and the company SMS group it is sent from, and each text sent to it is handed on to that phone, which here, as
-- for the SMS gateway, is the account <digits>@<sms_phone_host> on this server.
local st = require "util.stanza";
local jid_bare = require "util.jid".bare;
local uuid = require "util.uuid";

local muc = module:depends("muc");
local xmlns = "ips:xmpp:channel:1";
local phone_host = module:get_option_string("sms_phone_host", "localhost");

module:hook("iq-set/host/"..xmlns..":company_channel_create", function(event)
	local origin, stanza = event.origin, event.stanza;
	local command = stanza.tags[1];
	local room = muc.create_room(uuid.generate():gsub("-", ""):sub(1, 16).."@"..module.host);
	room:set_persistent(true);
	room:set_members_only(true);
	room:set_name(command.attr.name);
	room:set_affiliation(true, jid_bare(stanza.attr.from), "owner");
	room._data.ips_company_phone = command.attr.phone;
	origin.send(st.reply(stanza):tag("info", { xmlns = xmlns, channel = room.jid:match("^([^@]+)@"),
		name = command.attr.name, description = "", privacy = "company_number" })
		:text_tag("phone", command.attr.phone):text_tag("group", command.attr.group));
	return true;
end);

module:hook("message/bare", function(event)
	local stanza = event.stanza;
	local room = muc.get_room_from_jid(jid_bare(stanza.attr.to));
	if not room or not room._data.ips_company_phone or stanza.attr.type == "error" then return; end
	local text = st.clone(stanza);
	text.attr.to, text.attr.type = room._data.ips_company_phone:gsub("%D", "").."@"..phone_host, "chat";
	module:send(text);
	return true;
end, 10);
