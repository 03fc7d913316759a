-- Stands in for the company chat server's message archive and its query (namespace ips:xmpp:mam:2, its own
-- form of XEP-0313). Every chat message a local account sends or receives is archived for that account (what
-- was really sent), under an id that is the archiving time in microseconds, as the company server's ids are
-- (the app reads them as times); the receiver's copy carries its id as a XEP-0359 <stanza-id/>, which the app
-- keeps as the message's uid. A message for an account that is offline stays in the archive only. On the conference
-- component it keeps each channel's archive (below), which a member queries at the channel's room.
-- The sender of an edit or removal (ips:xmpp:editing:0) gets the server's confirmation, <archived id timestamp/>
-- (ips:xmpp:xmam): its message's id and the archive id (other messages' confirmations are left out).
-- The receiver's copy of an edit (<edit id/>, ips:xmpp:editing:0) gets the server's <msg_history/> stamp: the edited
-- message's id, state "edited", the archive id as the change time and the message's edit count as its version.
-- A query names the chat partner ("with"), may filter by text ("withtext") and pages with an RSM set (after /
-- before, an empty <before/> for the newest page; max). The one reply, <ips_mam_result/>, holds <fin> (query id,
-- complete, RSM first / last / count) and, oldest first, a <result id> a message: the message and its <delay>.
local st = require "util.stanza";
local rsm = require "util.rsm";
local jid_bare, jid_split = require "util.jid".bare, require "util.jid".split;
local datetime = require "util.datetime".datetime;
local now = require "util.time".now;

local xmlns_ips_mam = "ips:xmpp:mam:2";
local archive = module:open_store("ips_archive", "archive");
local archived = setmetatable({}, { __mode = "k" });
local last_id = 0;
local xmlns_editing = "ips:xmpp:editing:0";
local edit_versions = {};

local function archive_message(event, outgoing)
	local stanza = event.stanza;
	local type = stanza.attr.type or "normal";
	if type ~= "chat" and type ~= "normal" then return; end
	local user = outgoing and event.origin.username or jid_split(stanza.attr.to);
	local with = jid_bare(outgoing and stanza.attr.to or stanza.attr.from);
	for _, tag in ipairs(stanza.tags) do
		if tag.attr.xmlns ~= "http://jabber.org/protocol/chatstates" then
			last_id = math.max(last_id + 1, math.floor(now() * 1000000));
			if archive:append(user, tostring(last_id), st.clone(stanza), os.time(), with) then archived[stanza] = true; end
			if not outgoing then stanza:tag("stanza-id", { xmlns = "urn:xmpp:sid:0", id = tostring(last_id), by = jid_bare(stanza.attr.to) }):up(); end
			local change = stanza:get_child("edit", xmlns_editing) or stanza:get_child("remove", xmlns_editing);
			if outgoing and change then event.origin.send(st.message({ to = event.origin.full_jid })
				:tag("archived", { xmlns = "ips:xmpp:xmam", id = stanza.attr.id, timestamp = tostring(last_id) })); end
			local edit = not outgoing and stanza:get_child("edit", xmlns_editing);
			if edit then
				edit_versions[edit.attr.id] = (edit_versions[edit.attr.id] or 0) + 1;
				stanza:tag("msg_history", { xmlns = xmlns_editing, id = edit.attr.id, state = "edited",
					change_timestamp = tostring(last_id), version = tostring(edit_versions[edit.attr.id]) }):up();
			end
			return;
		end
	end
end

local function query_archive(event, owner)
	local origin, stanza = event.origin, event.stanza;
	local query = stanza.tags[1];
	local with, text;
	local form = query:get_child("x", "jabber:x:data");
	if form then
		for field in form:childtags("field") do
			if field.attr.var == "with" then with = jid_bare(field:get_child_text("value")); end
			if field.attr.var == "withtext" then text = field:get_child_text("value"):lower(); end
		end
	end
	local set = rsm.get(query) or {};
	local reverse = set.before ~= nil;
	local before = type(set.before) == "string" and set.before or nil;
	local data, err = archive:find(owner, { with = with, before = before, after = set.after, reverse = reverse });
	if not data then
		origin.send(st.error_reply(stanza, "cancel", err == "item-not-found" and err or "internal-server-error"));
		return true;
	end
	local items, complete = {}, true;
	for id, item, when in data do
		if not text or (item:get_child_text("body") or ""):lower():find(text, 1, true) then
			if set.max and #items >= set.max then complete = false; break; end
			table.insert(items, reverse and 1 or #items + 1, { id = id, item = item, when = when });
		end
	end
	local reply = st.reply(stanza):tag("ips_mam_result", { xmlns = xmlns_ips_mam })
		:tag("fin", { queryid = query.attr.queryid, complete = tostring(complete), stable = "true" })
			:add_child(rsm.generate({ first = items[1] and items[1].id, last = items[#items] and items[#items].id, count = #items }))
		:up();
	for _, entry in ipairs(items) do
		entry.item.attr.xmlns = "jabber:client";
		reply:tag("result", { id = entry.id }):add_child(entry.item)
			:tag("delay", { xmlns = "urn:xmpp:delay", stamp = datetime(entry.when) }):up():up();
	end
	origin.send(reply);
	return true;
end

-- On the group-chat service (conference component) a channel's messages are archived under its room, and the room's
-- copy of each carries the archive id as a <stanza-id/>; a member's query to the room is answered from it.
if module:get_host_type() == "component" then
	local muc = module:depends("muc");
	module:hook("muc-add-history", function(event)
		local room, stanza = event.room, event.stanza;
		last_id = math.max(last_id + 1, math.floor(now() * 1000000));
		archive:append(jid_split(room.jid), tostring(last_id), st.clone(stanza), os.time(), stanza.attr.from);
		stanza:tag("stanza-id", { xmlns = "urn:xmpp:sid:0", id = tostring(last_id), by = room.jid }):up();
	end);
	module:hook("iq-set/bare/"..xmlns_ips_mam..":query", function(event)
		local room = muc.get_room_from_jid(jid_bare(event.stanza.attr.to));
		if not room or not room:get_affiliation(jid_bare(event.stanza.attr.from)) then
			event.origin.send(st.error_reply(event.stanza, "auth", "forbidden"));
			return true;
		end
		return query_archive(event, (jid_split(room.jid)));
	end);
	return;
end

module:hook("pre-message/bare", function(event) archive_message(event, true); end, 1);
module:hook("pre-message/full", function(event) archive_message(event, true); end, 1);
module:hook("message/bare", function(event) archive_message(event, false); end, 1);
module:hook("message/full", function(event) archive_message(event, false); end, 1);
module:hook("message/offline/handle", function(event) return archived[event.stanza]; end, 1);

module:hook("account-disco-info", function(event)
	(event.reply or event.stanza):tag("feature", { var = xmlns_ips_mam }):up();
end);

module:hook("iq-set/self/"..xmlns_ips_mam..":query", function(event) return query_archive(event, event.origin.username); end);
