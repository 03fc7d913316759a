-- Stands in for the company chat server's channel commands (ips:xmpp:channel:1) on the conference component:
-- create, info, modify, join, leave, add, remove and search. Each channel is a MUC room of this component,
-- its guid the room's node; its members are the room's affiliations, its privacy the room's public flag.
local st = require "util.stanza";
local jid_bare = require "util.jid".bare;
local uuid = require "util.uuid";

local muc = module:depends("muc");
local xmlns = "ips:xmpp:channel:1";

local function room_of(guid)
	return guid and muc.get_room_from_jid(guid.."@"..module.host);
end

local function guid_of(room)
	return room.jid:match("^([^@]+)@");
end

local function info(room, name)
	local privacy = room:get_public() and "public" or "private";
	local element = st.stanza(name or "info", { xmlns = xmlns, channel = guid_of(room), name = room:get_name() or "",
		description = room:get_description() or "", privacy = privacy });
	for member in room:each_affiliation() do
		element:text_tag("jid", member);
	end
	return element;
end

local function is_member(room, user)
	return room:get_affiliation(user) ~= nil;
end

local function set_members(room, command, affiliation)
	local changed = st.stanza(command.name, { xmlns = xmlns, channel = command.attr.channel });
	for member in command:childtags("jid") do
		room:set_affiliation(true, jid_bare(member:get_text()), affiliation);
		changed:text_tag("jid", member:get_text());
	end
	return changed;
end

local function handle(name, answer)
	module:hook("iq/host/"..xmlns..":"..name, function(event)
		local origin, stanza = event.origin, event.stanza;
		local command = stanza.tags[1];
		local user = jid_bare(stanza.attr.from);
		local room = room_of(command.attr.channel);
		if name ~= "create" and name ~= "search" and not room then
			origin.send(st.error_reply(stanza, "cancel", "item-not-found"));
			return true;
		end
		local reply = answer(command, user, room);
		if not reply then
			origin.send(st.error_reply(stanza, "auth", "forbidden"));
		else
			origin.send(st.reply(stanza):add_child(reply));
		end
		return true;
	end);
end

handle("create", function(command, user)
	local room = muc.create_room(uuid.generate():gsub("-", ""):sub(1, 16).."@"..module.host);
	room:set_persistent(true);
	room:set_name(command.attr.name);
	room:set_description(command.attr.description);
	room:set_public(command.attr.privacy == "public");
	room:set_members_only(command.attr.privacy ~= "public");
	room:set_affiliation(true, user, "owner");
	for member in command:childtags("jid") do
		room:set_affiliation(true, jid_bare(member:get_text()), "member");
	end
	return info(room);
end);

handle("info", function(_, user, room)
	return (room:get_public() or is_member(room, user)) and info(room);
end);

handle("modify", function(command, user, room)
	if not is_member(room, user) then return nil; end
	room:set_name(command.attr.name);
	room:set_description(command.attr.description);
	return info(room, "modify");
end);

handle("join", function(command, user, room)
	if not room:get_public() then return nil; end
	room:set_affiliation(true, user, "member");
	return st.stanza("join", { xmlns = xmlns, channel = command.attr.channel });
end);

handle("leave", function(command, user, room)
	room:set_affiliation(true, user, "none");
	return st.stanza("leave", { xmlns = xmlns, channel = command.attr.channel });
end);

handle("add", function(command, user, room)
	return is_member(room, user) and set_members(room, command, "member");
end);

handle("remove", function(command, user, room)
	return is_member(room, user) and set_members(room, command, "none");
end);

handle("search", function(command, user)
	local text = (command.attr.string or ""):lower();
	local found = st.stanza("search", { xmlns = xmlns });
	for room in muc.all_rooms() do
		local name = (room:get_name() or ""):lower();
		if (room:get_public() or is_member(room, user)) and name:find(text, 1, true) then
			found:add_child(info(room));
		end
	end
	return found;
end);
