-- Stands in for the company chat server's group MMS service (ips:xmpp:group_mms:1) and company-number SMS chats
-- (ips:xmpp:channel:1 company_channel_create, from a company SMS group) on the conference component: each makes a
-- members-only channel (a MUC room of this component) owned by the user, keeping the phones named, and each text sent
-- to it is handed on to those phones, which here, as for the SMS gateway, are the accounts <digits>@<sms_phone_host>
-- on this server.
local st = require "util.stanza";
local jid_bare = require "util.jid".bare;
local uuid = require "util.uuid";

local muc = module:depends("muc");
local xmlns = "ips:xmpp:group_mms:1";
local phone_host = module:get_option_string("sms_phone_host", "localhost");

local function create_room(stanza, command, info_xmlns, privacy)
	local room = muc.create_room(uuid.generate():gsub("-", ""):sub(1, 16).."@"..module.host);
	room:set_persistent(true);
	room:set_members_only(true);
	room:set_name(command.attr.name);
	room:set_affiliation(true, jid_bare(stanza.attr.from), "owner");
	room._data.ips_phones = {};
	return room, st.stanza("info", { xmlns = info_xmlns, channel = room.jid:match("^([^@]+)@"), name = command.attr.name,
		description = "", privacy = privacy });
end

module:hook("iq-set/host/"..xmlns..":create", function(event)
	local origin, stanza = event.origin, event.stanza;
	local command = stanza.tags[1];
	local room, info = create_room(stanza, command, xmlns, "group_mms");
	for phone in command:childtags("phone") do
		table.insert(room._data.ips_phones, phone:get_text());
		info:text_tag("phone", phone:get_text());
	end
	origin.send(st.reply(stanza):add_child(info));
	return true;
end);

module:hook("iq-set/host/ips:xmpp:channel:1:company_channel_create", function(event)
	local origin, stanza = event.origin, event.stanza;
	local command = stanza.tags[1];
	local room, info = create_room(stanza, command, "ips:xmpp:channel:1", "company_number");
	room._data.ips_phones = { command.attr.phone };
	origin.send(st.reply(stanza):add_child(info:text_tag("phone", command.attr.phone):text_tag("group", command.attr.group)));
	return true;
end);

module:hook("message/bare", function(event)
	local stanza = event.stanza;
	local room = muc.get_room_from_jid(jid_bare(stanza.attr.to));
	if not room or not room._data.ips_phones or stanza.attr.type == "error" then return; end
	for _, phone in ipairs(room._data.ips_phones) do
		local text = st.clone(stanza);
		text.attr.to, text.attr.type = phone:gsub("%D", "").."@"..phone_host, "chat";
		module:send(text);
	end
	return true;
end, 10);
